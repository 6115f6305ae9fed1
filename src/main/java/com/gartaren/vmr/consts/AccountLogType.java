/*
 * String constants for account log types; each value equals its field name.
 */
package com.gartaren.vmr.consts;

public class AccountLogType {
  public static final String TRANSFER = "TRANSFER";
  public static final String RECEIVE = "RECEIVE";
}
