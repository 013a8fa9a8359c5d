/*
 * Names the two slots DatabaseObjects keys its connection pools by.
 */
package com.talvarex.jweb.DCIEnums.Database;

public enum ConnectionType {
	SYS, SFT
}
