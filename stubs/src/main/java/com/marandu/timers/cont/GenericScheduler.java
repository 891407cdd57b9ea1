// Stand-in de com.marandu.timers (no publicado): un EJB con un temporizador de calendario que llama a timeOut.
package com.marandu.timers.cont;

import com.marandu.timers.entities.ScheduleEntity;

import javax.annotation.Resource;
import javax.ejb.EJBException;
import javax.ejb.SessionContext;
import javax.ejb.Timeout;
import javax.ejb.Timer;
import javax.ejb.TimerConfig;
import javax.ejb.TimerService;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

public abstract class GenericScheduler {

    @Resource
    TimerService timerService;

    @Resource
    SessionContext context;

    public abstract void timeOut(Timer timer) throws Exception;

    // Cada vuelta en su propia transaccion: si falla se deshace y el temporizador sigue (el contenedor lo cancela si falla la del timeout)
    @Timeout
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public void timeout(Timer timer) {
        try {
            ((GenericScheduler) context.getBusinessObject(getClass())).run(timer);
        } catch (EJBException ex) {
            // el contenedor ya lo registro
        }
    }

    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public void run(Timer timer) {
        try {
            timeOut(timer);
        } catch (Exception ex) {
            throw new EJBException(ex);
        }
    }

    public void start(ScheduleEntity s) {
        timerService.createCalendarTimer(s.toScheduleExpression(), new TimerConfig(s.getName(), s.isPersistent()));
    }
}
