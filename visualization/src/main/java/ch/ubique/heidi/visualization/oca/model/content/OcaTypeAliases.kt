package ch.ubique.heidi.visualization.oca.model.content

/** Represents date, datetime or time values. */
typealias DateTime = String
