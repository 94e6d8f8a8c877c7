package dornenia.net.rp.commands.ip;

/**
 * @packageName dornenia.net.rp.commands.ip
 */
public class IPBanCommand {
}
