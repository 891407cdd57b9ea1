package com.alsalor.repositoriosync.entities;

/**
 * Direction of a queued file transfer. Pending items are looked up per value.
 */
public enum FileSyncOperation {
    SEND,//Mandar los archivos no sincronizados
    READ//Leer los archivos no sincronizados
}
