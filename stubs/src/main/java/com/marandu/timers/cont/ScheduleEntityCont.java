// Stand-in de com.marandu.timers (no publicado): guarda los temporizadores y arranca los autostart.
package com.marandu.timers.cont;

import com.alsalor.core.CoreGlobal;
import com.alsalor.core.cont.GenericCont;
import com.marandu.timers.entities.ScheduleEntity;

import javax.ejb.Stateless;

@Stateless
public class ScheduleEntityCont extends GenericCont<ScheduleEntity> {

    public ScheduleEntityCont() {
        super("No se recibio el id del ScheduleEntity", "No se encontro el ScheduleEntity");
    }

    public Long countByName(String name) {
        return em.createQuery("SELECT COUNT(s) FROM ScheduleEntity s WHERE s.name = :name", Long.class)
                .setParameter("name", name).getSingleResult();
    }

    public void nativePersist(ScheduleEntity s) throws ClassNotFoundException {
        em.persist(s);
        if (s.isAutostart()) {
            ((GenericScheduler) CoreGlobal.injectEJB(Class.forName(s.getClassName()))).start(s);
        }
    }
}
