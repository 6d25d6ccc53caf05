/*
 * Compact writer built on g's type dispatch: g.b(Object) picks an overload by runtime type, and
 * these overrides write text to the SerializeWriter. Containers write their own brackets and
 * commas and return false, so g does not walk them a second time. Each child still goes back
 * through b(...) for dispatch and depth counting. The newline and indent hooks are empty here, so
 * output stays on one line; e overrides them.
 */
package com.alibaba.fastjson.b;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONAware;
import com.alibaba.fastjson.serializer.SerializeWriter;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public class a extends g implements d {

  protected final SerializeWriter a;//JSON输出
  /**
   * When true, null-valued map entries and bean properties are skipped; b.b reads this flag
   * through a().
   */
  protected boolean b = true;//忽略null

  public a(SerializeWriter out) {
    this.a = out;
  }

  private void d(String text) {
    a.writeString(text);
  }

  protected final void c(String out) {
    a.append(out);
  }

  public final void a(char ch) {
    a.write(ch);
  }

  public final void a(JSONAware json) {
    if (json == null) {
      c("null");
    } else {
      d(json.toJSONString());
    }

  }

  public final void a(com.alibaba.fastjson.JSONStreamAware bean) {
    if (bean == null) {
      c("null");
    } else {
      try {
        bean.writeJSONString(a);
      } catch (IOException e) {
        throw new JSONException("visitBean error", e);
      }
    }
  }

  public final void a(Number number) {
    // A boxed Double or Float NaN is written as null.
    if (number.equals(Double.NaN) || number.equals(Float.NaN)) {
      c("null");
    } else {
      c(number.toString());
    }
  }

  /**
   * Fallback for types that g.b cannot classify; a handler must be set through a(h) first.
   */
  public final void a(Object obj) {
    if (c == null) {
      throw new UnsupportedOperationException();
    }
    c.a(obj, this);
  }

  public final void a(String text) {
    d(text);
  }

  /**
   * E.g. time 1500 prints new Date(1500).
   */
  public final void a(Date date) {
    c("new Date(");
    c(Long.toString(date.getTime()));
    a(')');
  }

  public final void a(boolean value) {
    c(value ? "true" : "false");
  }

  public final boolean a() {
    return b;
  }

  public boolean a(Collection<?> list) {
    a('[');

    boolean first = true;
    for (Object item : list) {
      if (!first) {
        a(',');
      }
      b(item);
      first = false;
    }

    a(']');

    return false;
  }

  public boolean a(Map.Entry<?, ?> entry) {
    // Keys are converted with toString and written as strings, so key 7 becomes the string "7"; a
    // null key throws.
    a(entry.getKey().toString());
    a(':');
    b(entry.getValue());
    return false;
  }

  public boolean a(Map<?, ?> map) {
    a('{');
    boolean first = true;
    for (Map.Entry<?, ?> entry : map.entrySet()) {
      // Checked before the comma, so skipped entries leave first unchanged and no stray comma
      // appears.
      if (b && entry.getValue() == null) {
        continue;
      }

      if (!first) {
        a(',');
      }

      b(entry);
      first = false;
    }

    a('}');

    return false;
  }

  /**
   * 输出 null.
   */
  public final void b() {
    c("null");
  }

  /**
   * 输出 字符串
   */
  public final void b(String text) {
    d(text);
  }

  public void c() {
    // write_newline_and_indent
  }

  public void d() {
    // incr_indent
  }

  public void e() {
    // decr_indent
  }

}
