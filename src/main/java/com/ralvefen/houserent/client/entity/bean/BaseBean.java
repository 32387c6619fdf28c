package com.ralvefen.houserent.client.entity.bean;

import java.io.Serializable;

/**
 * Serializable base; every field a subclass adds must be serializable too, or writing the object
 * fails.
 */
public class BaseBean implements Serializable {
}
