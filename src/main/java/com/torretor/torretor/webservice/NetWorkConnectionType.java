/*
 * The three network states: none, Wi-Fi and mobile data.
 */
package com.torretor.torretor.webservice;

/**
 * 网络连接类型
 */
public enum NetWorkConnectionType {
	NetWorkConnectionType_none,
	NetWorkConnectionType_Wifi,
	NetWorkConnectionType_Mobile
}
