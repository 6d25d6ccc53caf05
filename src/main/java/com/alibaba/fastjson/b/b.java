/*
 * Singleton handler that writes an unclassified object as a keyed object of its public getter
 * values, through a visitor that must also implement d. Getters are found by reflection once per
 * class and cached. Each call invokes them, turns Date results into epoch milliseconds and skips
 * nulls when writer.a() is true. Each property is then sent as a c entry back through f.b, so its
 * value is dispatched and depth-checked like any other.
 */
package com.alibaba.fastjson.b;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class b
  implements h {

  private static final b b = new b();
  /**
   * The inner maps are HashMaps, so properties come out in hash order, not declaration order.
   */
  private ConcurrentMap<Class<?>, Map<String, Method>> a = new ConcurrentHashMap();

  public static final b a() {
    return b;
  }

  public final void a(Object bean, f visitor) {
    Class<?> clazz = bean.getClass();
    Map<String, Method> getters = a.get(clazz);
    if (getters == null) {
      getters = new HashMap<String, Method>();
      Method[] methods = clazz.getMethods();
      int count = methods.length;

      for (int j = 0; j < count; j++) {
        Method method = methods[j];
        String name = method.getName();
        if ((!Modifier.isStatic(method.getModifiers())) && (!method.getReturnType().equals(Void.TYPE)) && (method.getParameterTypes().length == 0)) {
          com.alibaba.fastjson.a.a property = method.getAnnotation(com.alibaba.fastjson.a.a.class);
          if (property == null || property.b()) {
            // A non-empty annotation name replaces the derived one; e.g. a="id" on getUserId gives
            // key id.
            if (property != null && property.a().length() != 0) {
              getters.put(property.a(), method);
            } else {
              if (name.startsWith("get")) {
                // getName gives name; get, getClass and getname are rejected.
                if ((name.length() < 4) || (name.equals("getClass")) || (!Character.isUpperCase(name.charAt(3)))) {
                  continue;
                }
                getters.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), method);
              }
              if (!name.startsWith("is")) {
                continue;
              }
              // isOpen gives open, whatever the return type.
              if ((name.length() < 3) || (!Character.isUpperCase(name.charAt(2)))) {
                continue;
              }
              getters.put(Character.toLowerCase(name.charAt(2)) + name.substring(3), method);
            }
          }
        }
      }
      // Two threads may both build a map; putIfAbsent keeps the first, and the loop below reads
      // from the cache, so both use the stored map.
      a.putIfAbsent(clazz, getters);
    }
    d writer = (d) visitor;
    writer.a('{');
    writer.d();
    boolean first = true;

    Iterator<Map.Entry<String, Method>> iterator = a.get(clazz).entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, Method> entry = iterator.next();
      try {
        String key = entry.getKey();
        Method getter = entry.getValue();
        Object value = getter.invoke(bean);
        if ((value instanceof Date)) {
          // Dates are written as numbers here, not through a(Date).
          value = Long.valueOf(((Date) value).getTime());
        }
        if ((value == null) && (writer.a())) {
          continue;
        }
        if (!first) {
          writer.a(',');
        }
        writer.c();

        visitor.b(new c(key, value));
        first = false;
      } catch (Throwable e) {
        // Any failure, whether from a getter or from writing its value, becomes a JSONException
        // naming the class.
        throw new JSONException("output error, class : " + clazz.getName());
      }
    }
    // The indent is lowered before the last newline so the closing brace lines up with the opening
    // line.
    writer.e();
    writer.c();
    writer.a('}');
  }
}
