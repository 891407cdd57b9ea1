// Stand-in de com.alsalor.methodname (no publicado): los metodos que disparan los stand-ins.
package com.alsalor.methodname;

public enum MethodName {
    ARCHIVO_ADD,
    ARCHIVO_UPD
}
