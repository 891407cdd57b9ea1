// Stand-in del framework com.alsalor.core (no publicado).
package com.alsalor.core.extras;

public enum Op {
    CREATE
}
