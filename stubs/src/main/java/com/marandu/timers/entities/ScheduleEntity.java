// Stand-in de com.marandu.timers (no publicado): un temporizador de calendario guardado.
package com.marandu.timers.entities;

import java.io.Serializable;

import javax.ejb.ScheduleExpression;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class ScheduleEntity implements Serializable {

    @Id
    @GeneratedValue
    private Long id;
    private String name;
    private String className;
    private boolean autostart;
    private boolean persistent;
    private String second;
    private String minute;
    private String hour;
    private String dayOfMonth;
    private String month;
    private String dayOfWeek;
    private String year;

    public ScheduleExpression toScheduleExpression() {
        return new ScheduleExpression().second(second).minute(minute).hour(hour)
                .dayOfMonth(dayOfMonth).month(month).dayOfWeek(dayOfWeek).year(year);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isAutostart() {
        return autostart;
    }

    public void setAutostart(boolean autostart) {
        this.autostart = autostart;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setDayOfMonth(String dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
