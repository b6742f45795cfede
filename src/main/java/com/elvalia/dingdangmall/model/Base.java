package com.elvalia.dingdangmall.model;

import java.io.Serializable;

/**
 * Superclass of the models: they are parsed from the server's JSON with fastjson and handed between
 * screens through Intent extras and the object cache, so they are Serializable.
 */
public abstract class Base implements Serializable {
}
