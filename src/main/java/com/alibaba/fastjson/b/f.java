/*
 * Visitor contract: set the handler for unclassified objects, write any value, and write one
 * key/value entry.
 */
package com.alibaba.fastjson.b;

import java.util.Map;

public abstract interface f {
  public abstract void a(h handler);

  public abstract void b(Object value);

  public abstract void b(Map.Entry<?, ?> entry);
}
