/*
 * Holds a picture path and a boolean flag, and gives the tile value equality over both fields.
 */
package com.evlalio.jch.account.bean;

/**
 * One tile of a picture strip (app-side); equal on path and deleteFlag, for List.contains.
 */
public class PictureAddBean {

    private String path;
    private boolean deleteFlag;

    public PictureAddBean(String path, boolean deleteFlag) {
        this.path = path;
        this.deleteFlag = deleteFlag;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PictureAddBean)) {
            return false;
        }
        PictureAddBean that = (PictureAddBean) o;
        // Compares paths in a null-safe way: two null paths with the same flag are equal, while
        // the same path with different flags is not.
        return deleteFlag == that.deleteFlag && (path == null ? that.path == null : path.equals(that.path));
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal tiles hash alike; for example,
        // a null path with flag true gives 31*0+1 = 1. Changing either field after adding a tile
        // to a hash set breaks later lookups of that tile.
        return 31 * (path == null ? 0 : path.hashCode()) + (deleteFlag ? 1 : 0);
    }
}
