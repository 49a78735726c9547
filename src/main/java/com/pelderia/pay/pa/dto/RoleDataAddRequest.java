/*
 * Request body for a role's data: name, district, server, id and power, plus an int uid.
 */
package com.pelderia.pay.pa.dto;

public class RoleDataAddRequest {
    private String roleName;
    /**
     * roleName, district, server and uid have the same names and types as in RoleAddRequest, so
     * those values copy across directly.
     */
    private int district;
    private String server;
    /**
     * roleId and rolePower are Strings with no format check.
     */
    private String roleId;
    private String rolePower;
    private int uid;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRolePower() {
        return rolePower;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
