// Stand-in del modulo com.alsalor.sync (no publicado): avisa a los oyentes antes de guardar.
package com.alsalor.sync.listeners;

import com.alsalor.methodname.MethodName;
import com.alsalor.sync.entities.SyncTransaction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.aspectj.lang.JoinPoint;

public class SyncFire {

    private static final List<SyncListenerStoreImp> storeBefore = new CopyOnWriteArrayList<>();

    public static void addSyncListenerStoreBefore(SyncListenerStoreImp l) {
        storeBefore.add(l);
    }

    public static void fireStoreBefore(SyncTransaction st, MethodName mn, Object o, JoinPoint jp) {
        for (SyncListenerStoreImp l : storeBefore) {
            l.syncStoreBefore(st, mn, o, jp);
        }
    }
}
