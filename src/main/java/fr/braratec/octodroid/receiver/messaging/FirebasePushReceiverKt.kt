package fr.braratec.octodroid.receiver.messaging
