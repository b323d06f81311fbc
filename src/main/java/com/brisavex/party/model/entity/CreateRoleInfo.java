/*
 * Holds the inputs for creating a role: several strings, an int sex code and lists of integers,
 * RoleTag and RoleAttache items, each read and written through a plain getter and setter.
 */
package com.brisavex.party.model.entity;

import com.brisavex.model.entity.IEntity;

import java.util.List;

/**
 * Nothing is checked or copied. Setters keep the list object they are given, so later changes by
 * the caller show through the getters. Fields never set stay null, or 0 for roleSex.
 */
public class CreateRoleInfo implements IEntity{
    private String className;
    /**
     * Elements are boxed Integers, so the list may hold nulls, and unboxing one of them throws.
     */
    private List<Integer> energys;
    private List<RoleTag> labs;
    private String orgin;
    private String roleDesc;
    private String roleHead;
    private String roleName;
    private String rolePhoto;
    /**
     * Any int is accepted, since no setter checks a range.
     */
    private int roleSex;
    private List<RoleAttache> sounds;

    public String getClassName() {
        return className;
    }

    public List<Integer> getEnergys() {
        return energys;
    }

    public List<RoleTag> getLabs() {
        return labs;
    }

    public String getOrgin() {
        return orgin;
    }

    public String getRoleDesc() {
        return roleDesc;
    }

    public String getRoleHead() {
        return roleHead;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRolePhoto() {
        return rolePhoto;
    }

    public int getRoleSex() {
        return roleSex;
    }

    public List<RoleAttache> getSounds() {
        return sounds;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setEnergys(List<Integer> energys) {
        this.energys = energys;
    }

    public void setLabs(List<RoleTag> labs) {
        this.labs = labs;
    }

    public void setOrgin(String orgin) {
        this.orgin = orgin;
    }

    public void setRoleDesc(String roleDesc) {
        this.roleDesc = roleDesc;
    }

    public void setRoleHead(String roleHead) {
        this.roleHead = roleHead;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRolePhoto(String rolePhoto) {
        this.rolePhoto = rolePhoto;
    }

    public void setRoleSex(int roleSex) {
        this.roleSex = roleSex;
    }

    public void setSounds(List<RoleAttache> sounds) {
        this.sounds = sounds;
    }
}
