package net.milkbowl.vault.permission;

/**
 * Stand-in for Vault's permission service, which the plug-in only looks up; the stand-in server
 * registers none.
 */
public interface Permission {
}
