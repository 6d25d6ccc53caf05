/*
 * Handler for objects that g.b cannot classify; b.b implements it for beans.
 */
package com.alibaba.fastjson.b;

public abstract interface h {
  public abstract void a(Object bean, f visitor);
}
