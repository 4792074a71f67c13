/*
 * Immutable event holding the advice level before and after a change; MemoryAdvice.calcAdvice
 * fires one only when its level differs from the last.
 */
package edu.renmefen.jlib.memory;

import java.util.EventObject;

/**
 * The event used by {@link MemoryAdviceListener}.
 */

public class MemoryEvent extends EventObject {

    /**
     * Holds a MemoryAdvice level constant, from GREEN (0) to RED (3).
     */
    private final int lastLevel;
    private final int currentLevel;

    /**
     * For example, a drop from GREEN to YELLOW gives lastLevel 0 and currentLevel 1.
     */
    public MemoryEvent(Object src, int lastLevel, int currentLevel) {
        super(src);
        this.lastLevel = lastLevel;
        this.currentLevel = currentLevel;
    }

    public int getLastLevel() {
        return lastLevel;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

}
