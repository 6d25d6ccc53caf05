/*
 * Writer calls that b.b needs beyond f: indent down, newline, indent up, the null-skip flag and a
 * raw character.
 */
package com.alibaba.fastjson.b;

public abstract interface d
  extends f {
  public abstract void e();

  public abstract void c();

  public abstract void d();

  public abstract boolean a();

  public abstract void a(char ch);
}
