/*
 * Stand-in for the DIF framework's message manager. This program keeps no DIF2 messages, so the
 * implementation the registry hands out gives empty lists.
 */
package pt.bratevex.dif.dem.managers;

import java.util.Map;

import pt.bratevex.dif.dem.interfaces.IStage;
import pt.bratevex.dif.dem.objects.messages.MessageList;
import pt.bratevex.dif.presentation.views.jsp.taglibs.AbstractDIFTag;

/**
 * Gives the messages of the DIF2 tags and stages.
 */
public interface IMessageManager {

	public MessageList collectEntityMessagesFromRepository(Class<? extends AbstractDIFTag> tagClass);

	public Map<String, String> getMessages(IStage stage, String language);
}
