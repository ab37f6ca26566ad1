/*
 * A result envelope: flag stays false and msg and object stay null unless a handler sets them.
 */
package com.jalsalio.watchtrade.util;

public class DataResult {
	public boolean flag;
	public String msg;
	public Object object;
}
