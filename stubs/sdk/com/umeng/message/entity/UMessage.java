// Stand-in for the Umeng push SDK's message (com.umeng.message.entity.UMessage): the app only
// passes it through, so it carries nothing.
package com.umeng.message.entity;

public class UMessage {
}
