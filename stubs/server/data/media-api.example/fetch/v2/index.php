{"media":[{"type":"video","url":"https://media-api.example/media/v480.mp4"},{"type":"video","url":"https://media-api.example/media/v720.mp4"}]}
