package com.dortezo.candito.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.ManyToOne;
import io.requery.Persistable;

@Entity
abstract class BaseComment implements Persistable, Parcelable {
  @Generated @Key int id;
  @ManyToOne BaseWorkout workout;
  String comment;
  Exercise exercise;

  BaseComment() { }

  BaseComment(String comment, Exercise exercise) {
    this.comment = comment;
    this.exercise = exercise;
  }


  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeString(this.comment);
    dest.writeInt(this.exercise == null ? -1 : this.exercise.ordinal());
  }

  protected BaseComment(Parcel in) {
    this.id = in.readInt();
    this.comment = in.readString();
    int tmpExercise = in.readInt();
    this.exercise = tmpExercise == -1 ? null : Exercise.values()[tmpExercise];
  }

}
