/*
 * Process-wide singleton that remembers the current selection across screens: a list position plus
 * driver, truck and bid-record ids. position is -1 when nothing is selected, and the ids are 0
 * after clear(), so those values mark an empty selection.
 */
package com.belrera.shipper.detail.manager;

public class SelectManager {

    private int position;
    private int driverAdminId;
    private int truckId;
    private int bidRecordId;

    private SelectManager() {
        position = -1;
    }

    private static class Holder{
        private static final SelectManager mInstance = new SelectManager();
    }

    public static SelectManager getInstance() {
        return Holder.mInstance;
    }

    /**
     * Restores the state the constructor leaves, using -1 for position because 0 is a valid index.
     */
    public void clear() {
        driverAdminId = 0;
        position = -1;
        truckId = 0;
        bidRecordId = 0;
    }

    public int getBidRecordId() {
        return bidRecordId;
    }

    public int getDriverAdminId() {
        return driverAdminId;
    }

    public int getPosition() {
        return position;
    }

    public int getTruckId() {
        return truckId;
    }

    public void setBidRecordId(int bidRecordId) {
        this.bidRecordId = bidRecordId;
    }

    public void setDriverAdminId(int driverAdminId) {
        this.driverAdminId = driverAdminId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }
}
