/*
 * Base traversal: b(Object) chooses a callback by runtime type, recurses into maps, collections
 * and entries, and counts depth. The callbacks here do nothing, and the container hooks return
 * true so that g walks the children itself. A subclass that writes children on its own returns
 * false.
 */
package com.alibaba.fastjson.b;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONAware;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

public class g implements f {
  protected h c;
  protected int d = 0;
  /**
   * Deepest nesting allowed in b(Object).
   */
  private int a = 100;

  public final void a(h handler) {
    c = handler;
  }

  public void a(Object root) {
  }

  public boolean a(Map<?, ?> object) {
    return true;
  }

  public boolean a(Map.Entry<?, ?> entry) {
    return true;
  }

  private void b(Map<?, ?> map) {
    if (a(map)) {
      for (Object item : map.entrySet()) {
        Map.Entry entry = (Map.Entry) item;
        b(entry);
      }
    }
  }

  public void a(String value) {
  }

  public void b(String value) {
  }

  public void a(Number value) {
  }

  public void a(Date value) {
  }

  public void b() {
  }

  public boolean a(Collection<?> value) {
    return true;
  }

  private void b(Collection<?> list) {
    if (a(list)) {
      for (Object item : list)
        b(item);
    }
  }

  public void a(com.alibaba.fastjson.JSONStreamAware bean) {
  }

  public void a(JSONAware json) {
  }

  public void a(boolean value) {
  }

  public final void b(Object obj) {
    if (obj == null) {
      b();
    } else {
      Class clazz = obj.getClass();
      d++;
      try {
        // Each non-null value passed through b(Object) adds one level, so a list that contains
        // itself reaches depth 101 and throws instead of recursing forever.
        if (d > a) {
          throw new JSONException("depth " + d + ", maybe circular references");
        }

        // Integer and Long are matched by exact class first. Map is tested before Collection and
        // Boolean before Number, so those types reach their own callback.
        if (clazz == Integer.class) {
          a((Number) obj);
        } else if (clazz == Long.class) {
          a((Number) obj);
        } else if ((obj instanceof Map))
          b((Map) obj);
        else if ((obj instanceof Collection))
          b((Collection) obj);
        else if ((obj instanceof Map.Entry))
          b((Map.Entry) obj);
        else if ((obj instanceof Boolean)) {
          a(((Boolean) obj).booleanValue());
        } else if ((obj instanceof Number))
          a((Number) obj);
        else if ((obj instanceof String))
          b((String) obj);
        else if ((obj instanceof Date))
          a((Date) obj);
        else if ((obj instanceof JSONAware))
          a((JSONAware) obj);
        else if ((obj instanceof com.alibaba.fastjson.JSONStreamAware))
          a((com.alibaba.fastjson.JSONStreamAware) obj);
        else
          a(obj);
      }
      finally {
        // Placed in finally so the depth is restored even when a callback throws.
        d--;
      }
    }
  }

  public final void b(Map.Entry<?, ?> entry) {
    if (a(entry)) {
      // The key is always written via toString, so a null key throws.
      a(entry.getKey().toString());
      b(entry.getValue());
    }
  }
}
