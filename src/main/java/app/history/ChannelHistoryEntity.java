/*
 * Room entity for one row of the channel history table, mapping each column to a private field and
 * converting to and from the shared Channel model. addChannel copies a Channel in and stamps the
 * creation time, and toChannel builds a fresh Channel back from the stored columns. The insert and
 * update adapters read the row through the getters in a fixed column order. Because id is a
 * manually assigned primary key, a channel has at most one history row, and saving it again
 * through the insert adapter replaces that row.
 */
package app.history;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.velrelin.extra.base.Channel;

/**
 * Declares an index on id, the same column that is the primary key. The table name is lowercase
 * here and uppercase in the delete statements, which SQLite treats as the same table.
 */
@Entity(tableName = "t_channel_sp_his", indices = {@Index(value = "id")})
public final class ChannelHistoryEntity {
    @PrimaryKey
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "image_url")
    private String imageUrl;

    @ColumnInfo(name = "focus")
    private String focus;

    // Stored as a float; the adapters bind it as a double, and that widening keeps the value
    // exact.
    @ColumnInfo(name = "score")
    private float score;

    @ColumnInfo(name = "video_count")
    private int videoCount;

    @ColumnInfo(name = "latest_order")
    private int latestOrder;

    @ColumnInfo(name = "vod_class")
    private String vodClass;

    @ColumnInfo(name = "director")
    private String director;

    @ColumnInfo(name = "main_charactor")
    private String mainCharactor;

    @ColumnInfo(name = "remarks")
    private String remarks;

    @ColumnInfo(name = "channel_type")
    private int channelType;

    // Episode, position and duration are stored exactly as given; nothing here checks that
    // position stays within duration.
    @ColumnInfo(name = "history_episode")
    private int historyEpisode;

    @ColumnInfo(name = "history_episode_intro")
    private String historyEpisodeIntro;

    @ColumnInfo(name = "history_position")
    private long historyPosition;

    @ColumnInfo(name = "history_duration")
    private long historyDuration;

    // typeId and typeId1 are separate long columns, copied on their own in both conversions.
    @ColumnInfo(name = "typeId")
    private long typeId;

    @ColumnInfo(name = "typeId1")
    private long typeId1;

    @ColumnInfo(name = "channelCat")
    private String channelCat;
    // year is kept as text, so no numeric check or conversion is applied to it.
    @ColumnInfo(name = "year")
    private String year;
    @ColumnInfo(name = "region")
    private String region;
    @ColumnInfo(name = "sourceName")
    private String sourceName;


    // Set only by addChannel or setCreated. toChannel does not copy it, so this value stays on the
    // entity side.
    @ColumnInfo(name = "created")
    private long created;

    // Builds a new Channel on every call and copies each stored column except created. String
    // fields pass through as the same references, nulls included.
    public final Channel toChannel() {
        Channel mChannel = new Channel();
        mChannel.setId(id);
        mChannel.setTitle(title);
        mChannel.setImageUrl(imageUrl);
        mChannel.setFocus(focus);
        mChannel.setScore(score);
        mChannel.setVideoCount(videoCount);
        mChannel.setLatestOrder(latestOrder);
        mChannel.setVodClass(vodClass);
        mChannel.setDirector(director);
        mChannel.setMainCharactor(mainCharactor);
        mChannel.setRemarks(remarks);
        mChannel.setChannelType(channelType);
        mChannel.setHistoryEpisode(historyEpisode);
        mChannel.setHistoryEpisodeIntro(historyEpisodeIntro);
        mChannel.setHistoryPosition(historyPosition);
        mChannel.setHistoryDuration(historyDuration);
        mChannel.setTypeId(typeId);
        mChannel.setTypeId1(typeId1);
        mChannel.setChannelCat(channelCat);
        mChannel.setYear(year);
        mChannel.setRegion(region);
        mChannel.setSourceName(sourceName);
        return mChannel;
    }

    // Overwrites every field, id included, so reusing one entity for a different channel changes
    // which row it addresses. A null channel throws NullPointerException on the first getter.
    public void addChannel(Channel channel) {
        this.id = channel.getId();
        this.title = channel.getTitle();
        this.imageUrl = channel.getImageUrl();
        this.focus = channel.getFocus();
        this.score = channel.getScore();
        this.videoCount = channel.getVideoCount();
        this.latestOrder = channel.getLatestOrder();
        this.vodClass = channel.getVodClass();
        this.director = channel.getDirector();
        this.mainCharactor = channel.getMainCharactor();
        this.remarks = channel.getRemarks();
        this.channelType = channel.getChannelType();
        this.historyEpisode = channel.getHistoryEpisode();
        this.historyEpisodeIntro = channel.getHistoryEpisodeIntro();
        this.historyPosition = channel.getHistoryPosition();
        this.historyDuration = channel.getHistoryDuration();
        this.channelCat = channel.getChannelCat();
        this.typeId = channel.getTypeId();
        this.typeId1 = channel.getTypeId1();
        this.year = channel.getYear();
        this.region = channel.getRegion();
        this.sourceName = channel.getSourceName();
        // The time is taken from the clock, not from the channel, so each save through this path
        // refreshes the row's timestamp; two calls one second apart give created values about 1000
        // apart.
        this.created = System.currentTimeMillis();
    }


    // Room reads the private fields through these getters when binding, and fills them through the
    // setters below when it loads a row.
    public final String getChannelCat() {
        return this.channelCat;
    }

    public final int getChannelType() {
        return this.channelType;
    }


    public final long getCreated() {
        return this.created;
    }

    public final String getDirector() {
        return this.director;
    }

    public final String getFocus() {
        return this.focus;
    }

    public final long getHistoryDuration() {
        return this.historyDuration;
    }

    public final int getHistoryEpisode() {
        return this.historyEpisode;
    }

    public final String getHistoryEpisodeIntro() {
        return this.historyEpisodeIntro;
    }

    public final long getHistoryPosition() {
        return this.historyPosition;
    }

    public final long getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final int getLatestOrder() {
        return this.latestOrder;
    }

    public final String getMainCharactor() {
        return this.mainCharactor;
    }

    public final String getRegion() {
        return this.region;
    }

    public final String getRemarks() {
        return this.remarks;
    }

    public final float getScore() {
        return this.score;
    }

    public final String getSourceName() {
        return this.sourceName;
    }

    public final String getTitle() {
        return this.title;
    }


    public void setChannelCat(String channelCat) {
        this.channelCat = channelCat;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    // Lets a loaded row keep its stored timestamp; addChannel would otherwise replace it with the
    // current time.
    public void setCreated(long created) {
        this.created = created;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public void setHistoryDuration(long historyDuration) {
        this.historyDuration = historyDuration;
    }

    public void setHistoryEpisode(int historyEpisode) {
        this.historyEpisode = historyEpisode;
    }

    public void setHistoryEpisodeIntro(String historyEpisodeIntro) {
        this.historyEpisodeIntro = historyEpisodeIntro;
    }

    public void setHistoryPosition(long historyPosition) {
        this.historyPosition = historyPosition;
    }

    // Changing id after a save points the entity at a different row, and a later update then
    // targets the new id.
    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLatestOrder(int latestOrder) {
        this.latestOrder = latestOrder;
    }

    public void setMainCharactor(String mainCharactor) {
        this.mainCharactor = mainCharactor;
    }


    public void setRegion(String region) {
        this.region = region;
    }


    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setTypeId1(long typeId1) {
        this.typeId1 = typeId1;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setVodClass(String vodClass) {
        this.vodClass = vodClass;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public final long getTypeId() {
        return this.typeId;
    }

    public final long getTypeId1() {
        return this.typeId1;
    }

    public final int getVideoCount() {
        return this.videoCount;
    }


    public final String getVodClass() {
        return this.vodClass;
    }


    public final String getYear() {
        return this.year;
    }

}
