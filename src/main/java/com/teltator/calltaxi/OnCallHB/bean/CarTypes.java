/*
 * Parses a car-type reply into a count byte and a list of ListCarType entries through the BaseVo
 * property hooks. The constructor sets the shared phone number and the request and response
 * protocol heads. setProperties takes the leading byte, getElementDataTypes supplies four type
 * codes per list element and empties the list, and addListElement turns each element's properties
 * into a ListCarType and appends it.
 */
package com.teltator.calltaxi.OnCallHB.bean;

import android.text.TextUtils;

import com.valrabex.mvp.result.BaseVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarTypes extends BaseVo implements Serializable {
    private byte carnumger;
    public List<ListCarType> mcarTyoes;

    /**
     * phoneNumber is the static BaseVo field (LoginApplyVo writes it as BaseVo.phoneNumber), so
     * building a CarTypes replaces the number for every BaseVo; a null or empty argument falls
     * back to a fixed default string.
     */
    public CarTypes(String iphone) {
        if (!TextUtils.isEmpty(iphone)) {
            phoneNumber = iphone;
        } else {
            phoneNumber = "13000000000";
        }
        requestProtocolHead = 0x115;
        responseProtocolHead = 0x116;
    }

    @Override
    public Object[] getProperties() {
        // No properties are supplied for the request side.
        return new Object[0];
    }

    @Override
    public void setProperties(Object[] properties) {
        int size = properties.length;
        // Only the first property is read, and it must be a Byte; an empty array throws
        // ArrayIndexOutOfBoundsException.
        carnumger = (byte) properties[0];
    }

    @Override
    public short[] getDataTypes() {
        return new short[]{1, 8};
    }


    @Override
    public short[] getElementDataTypes(int index) {
        // Each call empties the list, so entries added before it are dropped. The index is
        // ignored, and the same four codes are returned, matching the byte, bytes, byte, bytes
        // order read in getCarTypes.
        if (mcarTyoes != null)
            mcarTyoes.clear();
        return new short[]{1, 255, 1, 255};
    }

    @Override
    public void addListElement(Object[] elementProperties, int index) {
        // The list is created lazily on the first element, so mcarTyoes stays null until then.
        if (mcarTyoes == null)
            mcarTyoes = new ArrayList<ListCarType>();
        mcarTyoes.add(ListCarType.getCarTypes(elementProperties));
        setMcarTyoes(mcarTyoes);
    }

    public List<ListCarType> getMcarTyoes() {
        return mcarTyoes;
    }

    public byte getCarnumger() {
        return carnumger;
    }

    public void setCarnumger(byte carnumger) {
        this.carnumger = carnumger;
    }

    public void setMcarTyoes(List<ListCarType> mcarTyoes) {
        this.mcarTyoes = mcarTyoes;
    }


    public static class ListCarType implements Serializable {
        private byte carserialnumber;
        private String carserialname;
        private byte carserialnumber2;
        private String carserialname2;
        public List<ListCarType> listCarList = new ArrayList<>();

        public ListCarType() {
        }

        public ListCarType(byte carserialnumber, String carserialname, byte carserialnumber2, String carserialname2) {
            this.carserialnumber = carserialnumber;
            this.carserialname = carserialname;
            this.carserialnumber2 = carserialnumber2;
            this.carserialname2 = carserialname2;
        }


        public static ListCarType getCarTypes(Object[] elementProperties) {

            // Elements 0 and 2 must be Byte and elements 1 and 3 byte arrays, otherwise the casts
            // throw ClassCastException; the arrays become strings through parseString.
            return new ListCarType((byte) elementProperties[0], parseString((byte[]) elementProperties[1]), (byte) elementProperties[2], parseString((byte[]) elementProperties[3]));
        }

        public List<ListCarType> getListCarList() {
            return listCarList;
        }

        public void setListCarList(List<ListCarType> listCarList) {
            this.listCarList = listCarList;
        }

        public byte getCarserialnumber() {
            return carserialnumber;
        }

        public void setCarserialnumber(byte carserialnumber) {
            this.carserialnumber = carserialnumber;
        }

        public String getCarserialname() {
            return carserialname;
        }

        public void setCarserialname(String carserialname) {
            this.carserialname = carserialname;
        }

        public byte getCarserialnumber2() {
            return carserialnumber2;
        }

        public void setCarserialnumber2(byte carserialnumber2) {
            this.carserialnumber2 = carserialnumber2;
        }

        public String getCarserialname2() {
            return carserialname2;
        }

        public void setCarserialname2(String carserialname2) {
            this.carserialname2 = carserialname2;
        }
    }
}
