/*
 * Carries an event type code plus an optional payload: one or two names, a saved CommonlAddress or
 * a Destination. Each constructor sets the type and only its own payload, leaving the other fields
 * null, so which field is filled depends on which constructor built the event.
 */
package com.teltator.calltaxi.OnCallHB.bean;

import com.teltator.calltaxi.location.bean.Destination;

public class FirstEvent {
    public int type;
    public String name;
    public String name2;
    public CommonlAddress commonlAddress;
    public Destination destination;

    public FirstEvent(int type, String name) {
        super();
        this.type = type;
        this.name = name;
    }

    public FirstEvent(int type, String name, String name2) {
        super();
        this.type = type;
        this.name = name;
        this.name2 = name2;
    }

    public FirstEvent(int type) {
        super();
        this.type = type;
    }

    /**
     * Leaves type at 0 and every payload null; the setters fill it afterwards.
     */
    public FirstEvent() {

    }


    /**
     * The Destination reference is kept as passed, not copied.
     */
    public FirstEvent(int type, Destination destination) {
        super();
        this.type = type;
        this.destination = destination;
    }

    /**
     * Stores the reference, so later changes to the CommonlAddress show through this event.
     */
    public FirstEvent(int type, CommonlAddress commonlAddress) {
        super();
        this.type = type;
        this.commonlAddress = commonlAddress;
    }

    public Destination getDestination() {
        return destination;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CommonlAddress getCommonlAddress() {
        return commonlAddress;
    }

    public void setCommonlAddress(CommonlAddress commonlAddress) {
        this.commonlAddress = commonlAddress;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }
}
