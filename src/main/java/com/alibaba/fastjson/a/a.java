/*
 * Runtime annotation on getters and fields. The bean handler com.alibaba.fastjson.b.b uses a() as
 * the output key when it is non-empty, and skips the getter when b() is false.
 */
package com.alibaba.fastjson.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Bean属性字段标识接口
 */
@Retention(RetentionPolicy.RUNTIME)//在运行时有效
@Target({ElementType.METHOD, ElementType.FIELD})//修饰方法, 属性
public @interface a {
  /**
   * 该属性序列化时的字段名
   */
  String a() default "";

  /**
   * 是否该字段需要序列化
   */
  boolean b() default true;

  boolean c() default true;

}
