/*
 * Unchecked exception signalling that a cache lookup found nothing for the given key.
 */
package com.gartaren.vmr.cache.exception;

public class CacheMissException extends RuntimeException {
  public CacheMissException(String key){
    super("Cache miss when get key: " + key);
  }
}
