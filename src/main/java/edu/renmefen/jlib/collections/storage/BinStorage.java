/*
 * Marks a serializable raw Map used as bin storage; it adds no methods of its own.
 */
package edu.renmefen.jlib.collections.storage;

import java.io.Serializable;
import java.util.Map;

public interface BinStorage extends Serializable, Map {
}
