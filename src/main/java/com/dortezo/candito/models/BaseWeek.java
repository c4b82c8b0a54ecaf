package com.dortezo.candito.models;

import android.os.Parcelable;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.OneToMany;
import io.requery.Persistable;

import java.util.Set;

@Entity
abstract class BaseWeek implements Persistable, Parcelable {
  @Generated @Key int id;
  @OneToMany(mappedBy = "week") Set<BaseWorkout> workouts;
  int week;
  String title;

  BaseWeek() { }

  BaseWeek(int week, String title) {
    this.week = week;
    this.title = title;
  }

}
