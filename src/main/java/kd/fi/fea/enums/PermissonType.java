/*
 * Permission items of the external audit pages.
 */
package kd.fi.fea.enums;

public enum PermissonType {

    VIEW("47150e89000000ac");

    private final String permId;

    PermissonType(String permId) {
        this.permId = permId;
    }

    public String getPermId() {
        return permId;
    }
}
