/*
 * Describes a name/value pair that can be ordered against other pairs.
 */
package com.torvirex.bussiness.api.init;

/**
 * @ClassName NameValuePair
 */
public interface NameValuePair extends Comparable<NameValuePair> {

    String getName();

    String getValue();
}
