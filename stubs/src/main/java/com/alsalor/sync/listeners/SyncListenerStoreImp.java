// Stand-in del modulo com.alsalor.sync (no publicado): oyente que no hace nada.
package com.alsalor.sync.listeners;

import com.alsalor.methodname.MethodName;
import com.alsalor.sync.entities.SyncTransaction;

import org.aspectj.lang.JoinPoint;

public class SyncListenerStoreImp {

    public void syncStoreBefore(SyncTransaction st, MethodName mn, Object o, JoinPoint jp) {
    }
}
