package com.selmeria.library.basemvp;

/**
 * Marker for the model half of an MVP screen.
 */
public interface BaseModel {
}
