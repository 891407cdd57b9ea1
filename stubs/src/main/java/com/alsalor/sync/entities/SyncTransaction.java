// Stand-in del modulo com.alsalor.sync (no publicado): la transaccion de sincronizacion que se notifica.
package com.alsalor.sync.entities;

public class SyncTransaction {
}
