/*
 * Reads a buy or sell amount typed in chat through a Bukkit conversation. startConversation builds
 * the conversation with local echo, escape sequence and timeout taken from the settings cache,
 * then begins it. getPromptText and acceptInput read the player's mode ("buy" or "sell") from
 * main.stringprompt, so that entry must be set before startConversation is called. A valid amount
 * goes to PlayerDataHashEvent.playerBuy or playerSell; otherwise an error message is sent. In
 * either case the conversation ends.
 */
package com.zalravik.Utils;

import com.zalravik.Events.PlayerDataHashEvent;
import com.zalravik.Files.Language;
import com.zalravik.Files.Settings;
import com.zalravik.main;

import org.bukkit.conversations.Conversation;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.ConversationFactory;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.StringPrompt;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class StringPromptAPI extends StringPrompt {
	
	private Plugin plugin = main.getPlugin(main.class);
	
	public Prompt acceptInput(ConversationContext cc, String s) {
		Player p = (Player) cc.getForWhom();
		// A mode other than "buy" or "sell" falls through and returns null.
		if(main.stringprompt.get(p).equals("buy")) {
			if(isValidAmount(s)) {
				PlayerDataHashEvent.playerBuy(p, Double.valueOf(s));
			} else {
				cc.getForWhom().sendRawMessage(Utils.colorCodes(p, Language.languageCache.get("UNKNOWN_PRICE")));
			}
			return END_OF_CONVERSATION;
		} else if(main.stringprompt.get(p).equals("sell")) {
			if(isValidAmount(s)) {
				PlayerDataHashEvent.playerSell(p, Double.valueOf(s));
			} else {
				cc.getForWhom().sendRawMessage(Utils.colorCodes(p, Language.languageCache.get("UNKNOWN_PRICE")));
			}
			return END_OF_CONVERSATION;
		}
		return null;
	}
	
	/**
	 * Uses the same range as the menus, above 0 and up to 100000. "0" and "abc" fail and "100000"
	 * passes. "NaN" parses but fails both comparisons.
	 */
	private static boolean isValidAmount(String s) {
		if(!Utils.isDouble(s)) {
			return false;
		}
		double amount = Double.parseDouble(s);
		return amount > 0 && amount <= 100000;
	}
	
	@Override
	public String getPromptText(ConversationContext cc) {
		Player p = (Player) cc.getForWhom();
		if(main.stringprompt.get(p).equals("buy")) {
			return Utils.colorCodes(p, Language.languageCache.get("CHAT_INPUT_BUY_INFO"));
		} else if(main.stringprompt.get(p).equals("sell")) {
			return Utils.colorCodes(p, Language.languageCache.get("CHAT_INPUT_SELL_INFO"));
		}
		return null;
	}
	
	public void startConversation(Player p) {
		ConversationFactory cf = new ConversationFactory(plugin);
		// Boolean.valueOf gives false for any setting text except "true" in any case.
		// Integer.valueOf throws NumberFormatException when the timeout setting is not an integer,
		// and then the conversation never starts. The timeout is counted in seconds.
		Conversation conv = cf.withFirstPrompt(new StringPromptAPI())
		.withLocalEcho(Boolean.valueOf(Settings.settingsCache.get("Chat-Input.feedback")))
		.withEscapeSequence(Settings.settingsCache.get("Chat-Input.escape-sequence"))
		.withTimeout(Integer.valueOf(Settings.settingsCache.get("Chat-Input.timeout"))).buildConversation(p);
		conv.begin();
	}
}
