package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush push service's alias callback (cn.jpush.android.api), which no registry
 * serves. Code 0 means the alias was set.
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
