/*
 * Checks the text that write produces for beans, maps, lists, dates, NaN and deep nesting. write
 * wraps a SerializeWriter in an a, or in an e when the indented form is wanted, calls a(b.a()) and
 * then b(value), and returns the buffer's text. Most tests compare that text exactly. The bean
 * test parses it back and checks the keys.
 */
package com.alibaba.fastjson.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializeWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class WriterTest {

  public static class Bean {
    public String getName() {
      return "tom";
    }

    public boolean isActive() {
      return true;
    }

    /**
     * The test expects a = "years" to rename the key: the output holds years and no age.
     */
    @com.alibaba.fastjson.a.a(a = "years")
    public int getAge() {
      return 3;
    }

    /**
     * The test expects b = false to leave getSecret out of the output altogether.
     */
    @com.alibaba.fastjson.a.a(b = false)
    public String getSecret() {
      return "hidden";
    }
  }

  private static String write(Object value, boolean indented) {
    SerializeWriter out = new SerializeWriter();
    a writer = indented ? new e(out) : new a(out);
    writer.a(b.a());
    writer.b(value);
    return out.toString();
  }

  @Test
  public void beanWritesGettersAndIsGettersHonouringTheAnnotation() {
    JSONObject json = JSON.parseObject(write(new Bean(), false));
    assertEquals("tom", json.getString("name"));
    assertEquals(Boolean.TRUE, json.getBoolean("active"));
    assertEquals(3, json.getIntValue("years"));
    assertFalse(json.containsKey("age"));
    assertFalse(json.containsKey("secret"));
    // Exactly three keys: name, active (from the is-getter) and years.
    assertEquals(3, json.size());
  }

  @Test
  public void mapSkipsNullValues() {
    Map<String, Object> map = new LinkedHashMap<String, Object>();
    map.put("a", null);
    map.put("b", 1);
    map.put("c", null);
    // Both null entries vanish. LinkedHashMap keeps insertion order, so the expected string can be
    // exact.
    assertEquals("{\"b\":1}", write(map, false));
  }

  @Test
  public void listIsWrittenInOrder() {
    assertEquals("[1,\"x\",true,null]", write(Arrays.asList(1, "x", true, null), false));
  }

  @Test
  public void indentedWriterKeepsEmptyContainersOnOneLine() {
    Map<String, Object> map = new LinkedHashMap<String, Object>();
    map.put("list", new ArrayList<Object>());
    map.put("map", new HashMap<String, Object>());
    // Each entry gets a tab of indent, and an empty list or map stays as [] or {} with no line
    // break inside.
    assertEquals("{\n\t\"list\":[],\n\t\"map\":{}\n}", write(map, true));
  }

  @Test
  public void dateIsWrittenAsConstructorCall() {
    assertEquals("new Date(1000)", write(new Date(1000), false));
  }

  @Test
  public void nanIsWrittenAsNull() {
    // JSON has no NaN literal; both the double and the float NaN come out as null.
    assertEquals("[null,null]", write(Arrays.asList(Double.NaN, Float.NaN), false));
  }

  @Test
  public void nestingBeyondOneHundredLevelsThrows() {
    List<Object> root = new ArrayList<Object>();
    List<Object> inner = root;
    // The loop leaves 100 nested lists (the root plus 99), which still write. One more innermost
    // list makes 101 levels, and writing must then throw JSONException.
    for (int i = 0; i < 99; i++) {
      List<Object> next = new ArrayList<Object>();
      inner.add(next);
      inner = next;
    }
    write(root, false);
    inner.add(new ArrayList<Object>());
    try {
      write(root, false);
      fail("depth 101 must throw");
    } catch (JSONException expected) {
    }
  }
}
