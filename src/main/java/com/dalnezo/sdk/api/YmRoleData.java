/*
 * Immutable record of seven strings describing a game role and its server and zone, all set once
 * by the constructor.
 */
package com.dalnezo.sdk.api;

/**
 * 上报给游戏中心的角色信息
 */
public class YmRoleData {
    private final String level;
    private final String roleId;
    private final String roleName;
    private final String serverId;
    private final String serverName;
    private final String zoneId;
    private final String zoneName;

    /**
     * All seven parameters are Strings taken by position, in the order level, role id, role name,
     * server id, server name, zone id, zone name; swapped arguments still compile, so callers must
     * keep this order.
     */
    public YmRoleData(String level, String roleId, String roleName, String serverId, String serverName, String zoneId, String zoneName) {
        this.level = level;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
    }

    public String getLevel() {
        return level;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }
}
