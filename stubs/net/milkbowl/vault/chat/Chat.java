package net.milkbowl.vault.chat;

/**
 * Stand-in for Vault's chat service, which the plug-in only names.
 */
public interface Chat {
}
