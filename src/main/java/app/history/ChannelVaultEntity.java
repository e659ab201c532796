/*
 * Maps one saved channel to a row of the Room table t_channel_sp_vault. addChannel fills a row
 * from a Channel, copying 22 fields and stamping created with the current time. toChannel builds a
 * new Channel from those same 22 fields. Room reaches the private fields through the getter and
 * setter pairs. Each of the 22 fields is carried both ways, while created lives only on the row.
 */
package app.history;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.velrelin.extra.base.Channel;

@Entity(tableName = "t_channel_sp_vault", indices = {@Index(value = "id")})
public final class ChannelVaultEntity {
  /**
   * The key is the channel's own id, so each channel maps to at most one row.
   */
  @PrimaryKey
  @ColumnInfo(
      name = "id"
   )
  private long id;
  // String columns are nullable: a null title or other text from the Channel is stored as NULL and
  // read back as null.
  @ColumnInfo(
      name = "title"
   )
  private String title;
  @ColumnInfo(
      name = "image_url"
   )
  private String imageUrl;
  @ColumnInfo(
      name = "focus"
   )
  private String focus;
  /**
   * Numeric fields are primitives and cannot hold null. A missing value is 0.
   */
  @ColumnInfo(
      name = "score"
   )
  private float score;
  // videoCount and latestOrder are stored exactly as the Channel gives them; nothing here relates
  // them to each other or to historyEpisode.
  @ColumnInfo(
      name = "video_count"
   )
  private int videoCount;
  @ColumnInfo(
      name = "latest_order"
   )
  private int latestOrder;
  @ColumnInfo(
      name = "vod_class"
   )
  private String vodClass;
  @ColumnInfo(
      name = "director"
   )
  private String director;
  @ColumnInfo(
      name = "main_charactor"
   )
  private String mainCharactor;
  @ColumnInfo(
      name = "remarks"
   )
  private String remarks;
  @ColumnInfo(
      name = "channel_type"
   )
  private int channelType;
  @ColumnInfo(
      name = "history_episode"
   )
  private int historyEpisode;
  @ColumnInfo(
      name = "history_episode_intro"
   )
  private String historyEpisodeIntro;
  // historyPosition and historyDuration are long columns, so values beyond the int range are kept
  // whole.
  @ColumnInfo(
      name = "history_position"
   )
  private long historyPosition;
  @ColumnInfo(
      name = "history_duration"
   )
  private long historyDuration;
  @ColumnInfo(
      name = "typeId"
   )
  private long typeId;
  // typeId and typeId1 are separate columns; addChannel and toChannel copy each one only to its
  // own counterpart.
  @ColumnInfo(
      name = "typeId1"
   )
  private long typeId1;
  @ColumnInfo(
      name = "channelCat"
   )
  private String channelCat;
  @ColumnInfo(
      name = "year"
   )
  private String year;
  @ColumnInfo(
      name = "region"
   )
  private String region;
  @ColumnInfo(
      name = "sourceName"
   )
  private String sourceName;
  // Only addChannel and setCreated write created; an entity filled through the other setters alone
  // keeps 0 here.
  @ColumnInfo(
      name = "created"
   )
  private long created;

  // The accessors are plain and final, with no checks; Room calls them when it stores or loads a
  // row.
  public final long getId() {
    return this.id;
  }

  public final void setId(long id) {
    this.id = id;
  }

  public final String getTitle() {
    return this.title;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final String getImageUrl() {
    return this.imageUrl;
  }

  public final void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public final String getFocus() {
    return this.focus;
  }

  public final void setFocus(String focus) {
    this.focus = focus;
  }

  public final float getScore() {
    return this.score;
  }

  public final void setScore(float score) {
    this.score = score;
  }

  public final int getVideoCount() {
    return this.videoCount;
  }

  public final void setVideoCount(int videoCount) {
    this.videoCount = videoCount;
  }

  public final int getLatestOrder() {
    return this.latestOrder;
  }

  public final void setLatestOrder(int latestOrder) {
    this.latestOrder = latestOrder;
  }

  public final String getVodClass() {
    return this.vodClass;
  }

  public final void setVodClass(String vodClass) {
    this.vodClass = vodClass;
  }

  public final String getDirector() {
    return this.director;
  }

  public final void setDirector(String director) {
    this.director = director;
  }

  public final String getMainCharactor() {
    return this.mainCharactor;
  }

  public final void setMainCharactor(String mainCharactor) {
    this.mainCharactor = mainCharactor;
  }

  public final String getRemarks() {
    return this.remarks;
  }

  public final void setRemarks(String remarks) {
    this.remarks = remarks;
  }

  public final int getChannelType() {
    return this.channelType;
  }

  public final void setChannelType(int channelType) {
    this.channelType = channelType;
  }

  public final int getHistoryEpisode() {
    return this.historyEpisode;
  }

  public final void setHistoryEpisode(int historyEpisode) {
    this.historyEpisode = historyEpisode;
  }

  public final String getHistoryEpisodeIntro() {
    return this.historyEpisodeIntro;
  }

  public final void setHistoryEpisodeIntro(String historyEpisodeIntro) {
    this.historyEpisodeIntro = historyEpisodeIntro;
  }

  public final long getHistoryPosition() {
    return this.historyPosition;
  }

  public final void setHistoryPosition(long historyPosition) {
    this.historyPosition = historyPosition;
  }

  public final long getHistoryDuration() {
    return this.historyDuration;
  }

  public final void setHistoryDuration(long historyDuration) {
    this.historyDuration = historyDuration;
  }

  public final long getTypeId() {
    return this.typeId;
  }

  public final void setTypeId(long typeId) {
    this.typeId = typeId;
  }

  public final long getTypeId1() {
    return this.typeId1;
  }

  public final void setTypeId1(long typeId1) {
    this.typeId1 = typeId1;
  }

  public final String getChannelCat() {
    return this.channelCat;
  }

  public final void setChannelCat(String channelCat) {
    this.channelCat = channelCat;
  }

  public final String getYear() {
    return this.year;
  }

  public final void setYear(String year) {
    this.year = year;
  }

  public final String getRegion() {
    return this.region;
  }

  public final void setRegion(String region) {
    this.region = region;
  }

  public final String getSourceName() {
    return this.sourceName;
  }

  public final void setSourceName(String sourceName) {
    this.sourceName = sourceName;
  }

  public final long getCreated() {
    return this.created;
  }

  public final void setCreated(long created) {
    this.created = created;
  }

  /**
   * Overwrites every field from channel, including id. A null channel throws on the first getter.
   */
  public final void addChannel(Channel channel) {
    // Reusing one entity for a second channel replaces its id as well, so the row it becomes is
    // keyed by the new channel.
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
    // created is not copied from the channel. It is stamped with the current wall-clock time in
    // milliseconds, so every call refreshes it.
    this.created = System.currentTimeMillis();
  }

  /**
   * Copies back the same fields addChannel copies in. created is the one field not carried over to
   * the returned Channel.
   */
  public final Channel toChannel() {
    // Each call builds a fresh Channel, so changing the returned object leaves this entity
    // untouched.
    Channel channel = new Channel();
    channel.setId(this.id);
    channel.setTitle(this.title);
    channel.setImageUrl(this.imageUrl);
    channel.setFocus(this.focus);
    channel.setScore(this.score);
    channel.setVideoCount(this.videoCount);
    channel.setLatestOrder(this.latestOrder);
    channel.setVodClass(this.vodClass);
    channel.setDirector(this.director);
    channel.setMainCharactor(this.mainCharactor);
    channel.setRemarks(this.remarks);
    channel.setChannelType(this.channelType);
    channel.setHistoryEpisode(this.historyEpisode);
    channel.setHistoryEpisodeIntro(this.historyEpisodeIntro);
    channel.setHistoryPosition(this.historyPosition);
    channel.setHistoryDuration(this.historyDuration);
    channel.setTypeId(this.typeId);
    channel.setTypeId1(this.typeId1);
    channel.setChannelCat(this.channelCat);
    channel.setYear(this.year);
    channel.setRegion(this.region);
    channel.setSourceName(this.sourceName);
    return channel;
  }
}
