// Loads the sample data of sample/rows.json: each picture it names is uploaded to parse-server,
// which then serves it, and each row is saved with that picture's URL. The sample classes are
// emptied first, so that a start loads them once, with pictures that this server's files folder holds.
const fs = require('fs');
const path = require('path');
const config = require('./config.json');

async function request(method, route, body, contentType) {
  const response = await fetch(config.serverURL + route, {
    method,
    body,
    headers: {
      'X-Parse-Application-Id': config.appId,
      'X-Parse-Master-Key': config.masterKey,
      'Content-Type': contentType || 'application/json',
    },
  });
  if (!response.ok) throw new Error(`${method} ${route}: ${response.status} ${await response.text()}`);
  return response.json();
}

async function main() {
  const sample = require('./sample/rows.json');
  for (const [className, rows] of Object.entries(sample)) {
    await request('DELETE', `/purge/${className}`);
    // One at a time, so that each row is newer than the one before it.
    for (const row of rows) {
      for (const field of ['image_url', 'wallpaper_url']) {
        if (row[field]) {
          const picture = fs.readFileSync(path.join(__dirname, 'sample', row[field]));
          row[field] = (await request('POST', `/files/${row[field]}`, picture, 'image/png')).url;
        }
      }
      await request('POST', `/classes/${className}`, JSON.stringify(row));
    }
  }
  console.log('sample data loaded');
}

main().catch((error) => {
  console.error(error);
  process.exit(1);
});
