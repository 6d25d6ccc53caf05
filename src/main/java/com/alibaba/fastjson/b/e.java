/*
 * Pretty-printing writer that overrides a's collection, entry and map output, plus the hooks, so
 * that c() writes a newline and one tab per level in f. Every d() is matched by an e() on the same
 * path, which keeps f balanced. Empty collections and maps print as [] and {} on one line.
 */
package com.alibaba.fastjson.b;

import com.alibaba.fastjson.serializer.SerializeWriter;

import java.util.Collection;
import java.util.Map;

public final class e
  extends a {
  private String e = "\t";//缩进
  /**
   * Nesting level; at f = 2, c() writes a newline and two tabs.
   */
  private int f = 0;//层次

  public e(SerializeWriter out) {
    super(out);
  }

  public final boolean a(Collection<?> value)
  {
    if (value.size() == 0) {
      c("[]");
      return false;
    }
    a('[');
    d();
    c();
    boolean first = true;

    for (Object item : value) {
      if (!first) {
        a(',');
        c();
      }
      b(item);
      first = false;
    }

    e();
    c();
    a(']');
    return false;
  }

  public final boolean a(Map.Entry<?, ?> entry) {
    a(entry.getKey().toString());
    a(':');

    Object value = entry.getValue();
    // A non-empty list value starts on the next line, one level deeper than its key.
    if ((value instanceof Collection)) {
      if (((Collection) value).size() != 0) {
        d();
        c();
        b(entry.getValue());
        e();
      } else {
        b(entry.getValue());
      }
    } else {
      b(entry.getValue());
    }
    return false;
  }

  public final boolean a(Map<?, ?> map) {
    if (map.size() == 0) {
      c("{}");
      return false;
    }

    a('{');
    boolean first = true;
    for (Object item : map.entrySet())
    {
      if ((b) && (((Map.Entry) item).getValue() == null)) {
        continue;
      }

      if (!first) {
        a(',');
        c();
      } else {
        // The indent is raised only when the first entry is written, so a map whose values are all
        // skipped prints {} and also skips the undo below.
        d();
        c();
      }

      b(item);
      first = false;
    }

    if (first != true) {
      e();
      c();
    }

    a('}');

    return false;
  }

  public final void c() {
    a('\n');
    for (int i = 0; i < f; i++)
      c(e);
  }

  public final void d()
  {
    f += 1;
  }

  public final void e()
  {
    f -= 1;
  }
}
