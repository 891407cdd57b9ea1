// Stand-in de com.marandu.timers (no publicado): un EJB con un temporizador de calendario que llama a timeOut.
package com.marandu.timers.cont;

import com.marandu.timers.entities.ScheduleEntity;

import javax.annotation.Resource;
import javax.ejb.EJBException;
import javax.ejb.Timeout;
import javax.ejb.Timer;
import javax.ejb.TimerConfig;
import javax.ejb.TimerService;

public abstract class GenericScheduler {

    @Resource
    TimerService timerService;

    public abstract void timeOut(Timer timer) throws Exception;

    @Timeout
    public void timeout(Timer timer) {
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
