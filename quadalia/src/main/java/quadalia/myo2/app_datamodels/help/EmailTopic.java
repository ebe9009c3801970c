package quadalia.myo2.app_datamodels.help;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

/**
 * A topic a support e-mail can be about: its title, its number and whether it is picked.
 */
public class EmailTopic extends BaseDataModel
{
    private final String topic;
    private final int id;
    private boolean checked;

    public EmailTopic(String topic, int id, boolean checked)
    {
        this.topic = topic;
        this.id = id;
        this.checked = checked;
    }

    public String getTopic()
    {
        return topic;
    }
}
