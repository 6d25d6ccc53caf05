/*
 * Two kinds of web view content: inline HTML or a URL.
 */
package com.torretor.torretor.enumtype;

public enum WebViewTypeEnum {
    HTML,

    URL
}
